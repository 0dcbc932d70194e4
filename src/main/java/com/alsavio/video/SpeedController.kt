package com.alsavio.video

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavio.exolibrary.R

/**
 * 倍速播放控制
 *
 * A click on the player's speed button (exo_speed, shown when the view has use_speed="true")
 * opens a list of speeds above it; the chosen speed is applied to the player and shown on the
 * button, which shows the string speed again at normal speed.
 */
class SpeedController(private val playerView: ExoPlayerView) {
    /**
     * The popup lists the speeds in this order, and a row's position indexes straight into this
     * array.
     */
    private val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    /**
     * Compared exactly with the array entries, so it must hold one of them for a row to be marked.
     */
    private var currentSpeed = 1.0f
    /**
     * Kept so that choosing a speed can close the popup it came from.
     */
    private var popupWindow: PopupWindow? = null

    init {
        playerView.setSpeedClickListener { showSpeedWindow(it) }
    }

    private fun showSpeedWindow(anchor: View) {
        // Inflated without a parent because the popup window becomes its container.
        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.pop_speed, null)
        // Without the list there is nothing to choose from, so no popup opens.
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.layoutManager = LinearLayoutManager(anchor.context)
        recyclerView.adapter = SpeedAdapter()
        // Focusable, so the popup takes key input while it is open.
        val window = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow = window
        // Measured before showing because the offsets need its size. For example, a 120x48 button
        // and a 200x300 list give x = -40 and y = -348.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Centred above the button.
        window.showAsDropDown(
            anchor,
            (anchor.width - contentView.measuredWidth) / 2,
            -(anchor.height + contentView.measuredHeight),
            Gravity.START
        )
    }

    private fun selectSpeed(speed: Float) {
        currentSpeed = speed
        // Normal speed shows the plain label instead of "1.0X".
        val text = if (speed == 1.0f) playerView.context.getString(R.string.speed) else speedText(speed)
        playerView.setSpeed(text, speed)
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Kotlin float text: 0.5f gives "0.5X" and 2.0f gives "2.0X".
     */
    private fun speedText(speed: Float): String = "${speed}X"

    private inner class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.Holder>() {

        inner class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // The root of item_speed is the TextView itemSpeedView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_speed, parent, false)
            /**
             * The cast fails if the root of item_speed is anything other than a TextView.
             */
            return Holder(view as TextView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val speed = speeds[position]
            holder.textView.text = speedText(speed)
            // The speed in use is marked in orange, the others are white.
            holder.textView.setTextColor(if (speed == currentSpeed) 0xFFFF9800.toInt() else 0xFFFFFFFF.toInt())
            holder.textView.setOnClickListener { selectSpeed(speed) }
        }

        override fun getItemCount(): Int = speeds.size
    }
}
