/* Stands in for Walle's channel reader, which no registry serves: a small working replacement. */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the channel JSON that the installed APK's signing block carries under ID 0x71777777. */
public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /** Null when the APK, its signing block or the channel pair is missing. */
    public static ChannelInfo getChannelInfo(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String json = readPair(apk, CHANNEL_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"channel".equals(key)) {
                    extra.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(object.optString("channel", null), extra);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readPair(RandomAccessFile apk, int id) throws IOException {
        long centralDirectory = centralDirectoryOffset(apk);
        if (centralDirectory < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        long start = centralDirectory - blockSize - 8;
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || blockSize < 24 || start < 0) {
            return null;
        }
        ByteBuffer pairs = read(apk, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            if (pairId == id) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The central directory's offset from the end-of-central-directory record; -1 when none is found. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        int tail = (int) Math.min(length, EOCD_SIZE + 0xFFFF);
        ByteBuffer end = read(apk, length - tail, tail);
        for (int i = tail - EOCD_SIZE; i >= 0; i--) {
            if (end.getInt(i) == EOCD_SIGNATURE) {
                return end.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
