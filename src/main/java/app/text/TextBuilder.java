/*
 * Static string helpers, each independent and holding no state. Some build a new StringBuilder and
 * return its String, some return the builder so the caller can keep appending, and some append
 * into a builder the caller owns. Buffer size comes either from an explicit capacity, which only
 * presizes and never limits the result, or from String.valueOf lengths, where null counts as the
 * four characters of "null". The rest are thin wrappers: a float formula, filling a map, logging,
 * building e0.a, b_2 and f2 values, and reading a binder from a Parcel.
 */
package app.text;

import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.adcolony.sdk.e0;
import com.applovin.impl.sdk.c.b_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.measurement.internal.zzfl;

import d.c.a.b.f2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** Shared string building and small helper routines. */
public class TextBuilder {

    /**
     * A negative capacity throws NegativeArraySizeException; any other value gives the same text,
     * e.g. (16, "id=", 7) returns "id=7".
     */
    public static String concatIntAt(int capacity, String prefix, int n) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(n);
        return sb.toString();
    }

    public static String concatTwoInts(
            int cap, String literal, int firstInt, String sep, int secondInt) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(literal);
        sb.append(firstInt);
        sb.append(sep);
        sb.append(secondInt);
        return sb.toString();
    }

    public static String concatLong(int capacity, String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Shifts f1 by f2, scales by f3, then adds f4: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float f1, float f2, float f3, float f4) {
        return ((f1 - f2) * (f3)) + f4;
    }

    public static int lengthPlusInt(String str, int n) {
        // A null str counts as "null", so (null, 2) returns 4 + 2 = 6.
        return String.valueOf(str).length() + n;
    }

    public static String concatThree(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String concatInt(String s, int n) {
        // The extra 11 fits any int, the longest being "-2147483648", so the buffer never has to
        // grow; ("n=", 5) gives "n=5".
        StringBuilder sb = new StringBuilder(String.valueOf(s).length() + 11);
        sb.append(s);
        sb.append(n);
        return sb.toString();
    }

    public static String concatIntBetween(String s1, int n, String s2) {
        // Room for both strings plus an int of up to 11 characters, e.g. ("a", -3, "b") gives
        // "a-3b".
        StringBuilder sb = new StringBuilder(String.valueOf(s1).length() + 11 + String.valueOf(s2).length());
        sb.append(s1);
        sb.append(n);
        sb.append(s2);
        return sb.toString();
    }

    public static String concatFragment(String s1, Fragment n, String s2) {
        // The fragment's toString runs twice, once here for sizing and again when the fragment is
        // appended.
        StringBuilder sb = new StringBuilder(String.valueOf(s1).length() + String.valueOf(n).length() + String.valueOf(s2).length());
        sb.append(s1);
        sb.append(n);
        sb.append(s2);
        return sb.toString();
    }

    public static String concatPair(String s1, String s2) {
        StringBuilder sb = new StringBuilder(String.valueOf(s1).length() + String.valueOf(s2).length());
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String concatTriple(String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(String.valueOf(s1).length() + String.valueOf(s2).length() +
                String.valueOf(s3).length());
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    /**
     * Appends into the caller's builder, so earlier contents stay and are returned too: a builder
     * holding "x" with (1, "y") returns "x1y" and keeps that text.
     */
    public static String appendIntAndString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static e0.a buildRequest(String tag) {
        e0.a builder = new e0.a().a(tag);
        return builder;
    }

    public static StringBuilder newBuilderFour(
            int capacity, String direction, String amount, String direction2, String amount2) {
        // The builder is returned unfinished, unlike the concat methods, so callers can append
        // more before calling toString.
        StringBuilder url = new StringBuilder(capacity).append(direction);
        url.append(amount);
        url.append(direction2);
        url.append(amount2);
        return url;
    }

    public static StringBuilder newBuilderOne(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static StringBuilder newBuilderPair(String s1, String s2) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        return sb;
    }

    public static StringBuilder newBuilderTriple(String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb;
    }

    public static void logWarning(int cap, String prefix, int value, String tag) {
        StringBuilder message = new StringBuilder(cap);
        message.append(prefix);
        message.append(value);
        // The message is prefix followed by value, logged at warning level under tag.
        Log.w(tag, message.toString());
    }

    // The first argument is the value stored under key1.
    public static void putFourEntries(
            int value1, HashMap map, String key1, int value2, String key2,
            int value3, String key3, int value4, String key4) {
        // The ints are boxed to Integer; if two keys are equal the later put wins, e.g. key1 equal
        // to key3 leaves value3 under that key.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void logToAnalytics(zzfl log, String msg) {
        log.zzat().zzb().zza(msg);
    }

    public static void appendCharBetween(StringBuilder sb, String hexString, char c, String more) {
        sb.append(hexString);
        sb.append(c);
        sb.append(more);
    }

    public static void appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    public static e0.a buildRequestPair(String tag, String key) {
        e0.a builder = new e0.a()
            .a(tag)
            .a(key);
        return builder;
    }

    public static b_2 createTimedConfig(
            TimeUnit unit, long rawValue, String secondsTag) {
        // The value is converted to milliseconds first, so (SECONDS, 5) passes 5000; TimeUnit
        // saturates at Long.MAX_VALUE on overflow.
        return b_2.a(secondsTag, unit.toMillis(rawValue));
    }

    public static f2 newExceptionWith(
            int cap, String prefix, int value, Throwable t) {
        StringBuilder m = new StringBuilder(cap);
        m.append(prefix);
        m.append(value);
        return f2.a(m.toString(), t);
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        // The binder is read before recycle; once this returns, the parcel has gone back to the
        // pool and the caller must not touch it.
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return iObjectWrapper;
    }
}
