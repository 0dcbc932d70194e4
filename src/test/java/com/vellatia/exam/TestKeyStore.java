/*
 * Registers a JCA provider under the name AndroidKeyStore whose KeyStore and AES KeyGenerator
 * share one static map of keys. Generator takes the alias and size from the spec it is initialised
 * with and makes a real AES key through another provider, storing it under that alias; Store then
 * reads, lists and deletes entries in the same map. Because the map is static, keys outlive
 * install calls and are shared by every Store instance in the JVM. A Generator must be initialised
 * with a spec before generateKey, since without one the alias stays null and the map refuses it.
 */
package com.vellatia.exam;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore" provider for tests: the JVM under Robolectric has none, and
 * SharedUtil's EncryptedSharedPreferences keeps its master key there. Keys live in memory.
 */
public final class TestKeyStore extends Provider {
    /**
     * A ConcurrentHashMap rejects null keys, so a null alias fails on put instead of being stored.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private TestKeyStore() {
        // The name must be exactly AndroidKeyStore, the name under which KeyStore and KeyGenerator
        // lookups ask for it.
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // JCA entries map "Type.Algorithm" to a class name that the framework creates through a
        // public no-argument constructor, which is why Store and Generator are public static
        // classes.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        // addProvider does nothing when a provider of that name is already registered, so the old
        // one is removed first and a fresh instance always goes in.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStore());
    }

    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Creation dates are not kept: every call reports the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Only Key objects can be stored; encoded keys and certificate entries are refused.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Storing and loading touch no stream, since the entries exist only in the map;
         * KeyStore.load still has to be called before the store is used.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
    }

    /** Generates an AES key under the alias of the KeyGenParameterSpec (read reflectively: the spec
     *  class may come from another Robolectric sandbox's class loader). */
    public static class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * 256 bits holds until an init call supplies a size.
         */
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int keySize = (int) params.getClass().getMethod("getKeySize").invoke(params);
                // A non-positive size from the spec keeps the size already set.
                if (keySize > 0) size = keySize;
            } catch (ReflectiveOperationException e) {
                // A spec without these two methods fails initialisation.
                throw new IllegalArgumentException(e);
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            try {
                // install appends this provider after the JVM's own, so this lookup finds an
                // earlier provider's AES generator instead of calling back into Generator.
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(size);
                SecretKey key = generator.generateKey();
                // A key generated again under the same alias replaces the earlier one.
                KEYS.put(alias, key);
                return key;
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
