package com.alsavio.video

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 文件大小工具类
 */
object FileSizeUtil {
    /**
     * Binary megabytes: 1,000,000 bytes at scale 3 gives 0.954, not 1.000.
     */
    private const val BYTES_PER_MB = 1024L * 1024L

    /**
     * 字节数转换为 MB 数值（不带单位），如 (1572864, 3) 得到 "1.500"
     *
     * @param size  字节数
     * @param scale 保留的小数位数，四舍五入
     */
    @JvmStatic
    fun formatFileSize(size: Long, scale: Int): String {
        return BigDecimal.valueOf(size)
            .divide(BigDecimal.valueOf(BYTES_PER_MB), scale, RoundingMode.HALF_UP)
            .toPlainString()
    }
}
