/*
 * Stateless static helpers grouped by use: float scaling, reading named fields from an H.264
 * bitstream reader, Gson parsing, string and builder concatenation, buffer views, and error
 * reporting. Several helpers append to a caller-owned builder, so that builder keeps its earlier
 * text and is changed by the call. The logging helpers finish by handing the built string to
 * b_2.a.
 */
package app.util;

import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.googlecode.mp4parser.RequiresParseDetailAspect;
import com.googlecode.mp4parser.h264.read.CAVLCReader;
import com.igexin.b.a.c.b_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import rx.plugins.RxJavaPlugins;

/**
 * 应用工具类
 */
public class AppUtils {

    /**
     * Subtracts the offset before scaling, then adds base; e.g. value 10, offset 2, scale 3, base
     * 1 gives (10 - 2) * 3 + 1 = 25.
     */
    public static float scaleOffset(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * Unlike scaleOffset this adds the offset, and Math.round rounds halves up; e.g. value 1.0,
     * offset 0.5, scale 3 gives 4.5, returned as 5.
     */
    public static int roundScaled(float value, float offset, float scale) {
        return Math.round((value + offset) * scale);
    }

    /**
     * The field name is prefix + index + suffix, e.g. "x[", 3, "]" gives "x[3]"; reads an unsigned
     * Exp-Golomb value and passes any IOException on.
     */
    public static int readUeField(String prefix, int index, String suffix, CAVLCReader reader) throws IOException {
        return reader.readUE(new StringBuilder(prefix).append(index).append(suffix).toString());
    }

    /**
     * Creates a new Gson on every call and returns an untyped Object, so the caller must cast;
     * malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static Object parseJson(String json, Class clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * Writes message at debug level under tag before parsing, so the log line appears even when
     * parsing then throws.
     */
    public static Object logAndParseJson(String tag, String message, String json, Class clazz) {
        Log.d(tag, message);
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Index counts from the end starting at 1: index 1 returns the last element, while index 0 or
     * one above size is out of bounds and throws.
     */
    public static Object getFromEnd(List list, int index) {
        return list.get(list.size() - index);
    }

    /**
     * Returns the builder's whole content, including text appended before this call, not only the
     * view's description.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The fragment is inserted through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String tag, Fragment fragment, String suffix) {
        return tag + fragment + suffix;
    }

    public static String joinStrings(String first, String second) {
        return first + second;
    }

    public static String joinThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * This helper and the two after it append in argument order and return the full builder
     * content.
     */
    public static String appendIntChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildMessage(String tag, int value, String suffix) {
        return new StringBuilder().append(tag).append(value).append(suffix);
    }

    /**
     * Runs the aspect's before advice for joinPoint first, then returns a new builder seeded with
     * message.
     */
    public static StringBuilder startTrackedBuilder(JoinPoint joinPoint, String message) {
        RequiresParseDetailAspect.aspectOf().before(joinPoint);
        return new StringBuilder(message);
    }

    /**
     * Sets the passed buffer's own byte order to native, so the caller's buffer is changed too;
     * the float view starts at the buffer's current position.
     */
    public static FloatBuffer asNativeFloatBuffer(ByteBuffer byteBuffer) {
        return byteBuffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static void logException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        b_2.a(builder.toString());
    }

    /**
     * Appends value, then first, then second to a synchronized StringBuffer; nothing is returned
     * or logged.
     */
    public static void appendAllToBuffer(StringBuffer buffer, int value, String first, String second) {
        buffer.append(value);
        buffer.append(first);
        buffer.append(second);
    }

    public static void appendWithChar(StringBuilder builder, String message, char ch, String suffix) {
        builder.append(message);
        builder.append(ch);
        builder.append(suffix);
    }

    public static void logWithThrowable(StringBuilder builder, String message, String suffix, Throwable throwable) {
        builder.append(message);
        builder.append(suffix);
        builder.append(throwable.toString());
        b_2.a(builder.toString());
    }

    /**
     * Sends the throwable to the error handler registered with RxJava's plugin registry instead of
     * throwing it.
     */
    public static void reportError(Throwable throwable) {
        RxJavaPlugins.getInstance().getErrorHandler().handleError(throwable);
    }

    public static void logThrowable(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.toString());
        b_2.a(builder.toString());
    }

    /**
     * True only for zero-length text; text made only of spaces counts as not empty.
     */
    public static boolean isTextEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logAppended(StringBuilder builder, String tag, String message) {
        builder.append(tag);
        builder.append(message);
        b_2.a(builder.toString());
    }

    /**
     * Builds the field name the same way as readUeField but reads a single bit as a boolean.
     */
    public static boolean readFlagField(String prefix, int index, String suffix, CAVLCReader reader) throws IOException {
        return reader.readBool(new StringBuilder(prefix).append(index).append(suffix).toString());
    }

}
