package com.ql.prizeclaw.host;

import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Does the build tool's part for the distribution channel, as Walle's packer does: writes the
 * channel into a copy of the app's APK (an APK Signing Block entry 0x71777777 holding
 * {"channel":"N"}, placed before the central directory) and installs that copy as the app's APK
 * (ApplicationInfo.sourceDir), where the app's Walle reader finds it. The app reads the channel
 * once per process, so its ChannelUtil cache is cleared.
 */
public class ChannelPacker {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    /** Installs the app's APK with this channel; null or empty installs the plain APK (no channel). */
    public static void pack(String channel) {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        try {
            if (original == null) {
                original = info.sourceDir;
            }
            if (channel == null || channel.isEmpty()) {
                info.sourceDir = original;
            } else {
                File apk = File.createTempFile("app-channel-" + channel + "-", ".apk");
                apk.deleteOnExit();
                Files.write(apk.toPath(), withChannel(Files.readAllBytes(new File(original).toPath()), channel));
                info.sourceDir = apk.getPath();
            }
            java.lang.reflect.Field cache = com.ql.prizeclaw.commen.utils.ChannelUtil.class.getDeclaredField("channelCache");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String original;

    /** The zip with a signing block holding the channel inserted before its central directory. */
    static byte[] withChannel(byte[] zip, String channel) {
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = zip.length - 22;
        while (eocd >= 0 && in.getInt(eocd) != EOCD_SIGNATURE) {
            eocd--;
        }
        if (eocd < 0) {
            throw new IllegalArgumentException("not a zip file");
        }
        int centralDir = in.getInt(eocd + 16);
        byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        // size, one pair (length, id, value), size again, magic "APK Sig Block 42"
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).putLong(4 + value.length).putInt(CHANNEL_BLOCK_ID).put(value).putLong(blockSize);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return out.array();
    }
}
