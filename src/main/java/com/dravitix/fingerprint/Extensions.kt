/*
 * Context checks for accessibility and permissions, String encrypt/decrypt helpers, and AES cipher
 * builders. Encrypt and decrypt each build an Encryption from the same SecretKey and initVector,
 * so text round-trips only while both constants stay unchanged. Each cipher builder derives its
 * key and IV from a single string.
 */
package com.dravitix.fingerprint

import android.content.Context
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityManager

import androidx.core.content.ContextCompat

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import se.simbio.encryption.Encryption

/**
 * True when the system accessibility manager reports that accessibility is enabled.
 */
fun Context.isAccessibilityEnabled(): Boolean {
    val am = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled
}


fun Context.isPermissionGranted(persmission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, persmission) == PackageManager.PERMISSION_GRANTED
}

const val SecretKey = "YOUR_SECRET_KEY";
/**
 * 16-byte IV shared by encrypt and decrypt; changing it makes text encrypted earlier unreadable.
 */
val initVector = ByteArray(16)

fun String.decrypt(): String
{
    val encryption: Encryption = Encryption.getDefault(
        SecretKey,
        SecretKey,
        initVector
    )
    // A value that can't be decrypted reads as empty, as if nothing were stored.
    return encryption.decryptOrNull(this) ?: ""
}

fun String.encrypt(): String
{
    val encryption: Encryption = Encryption.getDefault(
        SecretKey,
        SecretKey,
        initVector
    )
    return encryption.encryptOrNull(this)
}



@Throws(java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
private fun cipher(opMode: Int, secretKey: String): Cipher {
    val cipher: Cipher
    // The key must be 32 chars; with single-byte UTF-8 characters that gives a 32-byte AES-256
    // key.
    if (secretKey.length != 32) {
        throw RuntimeException("SecretKey length is not 32 chars")
    }
    try {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES")
        // The IV is the UTF-8 bytes of the key's first 16 chars, which is 16 bytes for an ASCII
        // key.
        val ivSpec = IvParameterSpec(secretKey.substring(0, 16).toByteArray(Charsets.UTF_8))
        cipher!!.init(opMode, keySpec, ivSpec)
    } catch (e: java.security.NoSuchAlgorithmException) {
        throw e
    } catch (e: NoSuchPaddingException) {
        throw e
    } catch (e: InvalidKeyException) {
        throw e
    } catch (e: InvalidAlgorithmParameterException) {
        throw e
    }
    return cipher
}

@Throws(
    NoSuchAlgorithmException::class,
    NoSuchPaddingException::class,
    InvalidKeyException::class,
    InvalidAlgorithmParameterException::class
)
fun initCipher(text: String, opMode: Int): Cipher {
    // Key bytes come from the text in the default charset, so their count must be a valid AES size
    // (16, 24 or 32) or init throws InvalidKeyException.
    val secretKey: Key = SecretKeySpec(text.toByteArray(), "AES")
    val iv = ByteArray(16)
    val charArray = text.toCharArray()
    // Copies at most 16 chars into the IV, keeping each char's low byte; a 10-char text fills
    // iv[0..9] and leaves the rest as allocated.
    for (i in 0 until minOf(charArray.size, iv.size)) {
        iv[i] = charArray[i].toByte()
    }
    val ivParameterSpec = IvParameterSpec(iv)

    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher?.init(opMode, secretKey, ivParameterSpec)
    return cipher
}
