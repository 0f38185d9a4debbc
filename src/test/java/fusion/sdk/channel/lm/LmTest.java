/*
 * Writes a minimal APK to a temporary file and points the Robolectric application's sourceDir at
 * it, so that getPakeageChannelInfo reads the channel JSON from that APK's signing block. The
 * tests check the notify URL, the maps from two APKs installed one after the other, the map
 * returned once the APK path no longer exists, and the empty map when there is neither an APK
 * block nor earlier data. Each installApk call or sourceDir change replaces what later calls in
 * the same test see.
 */
package fusion.sdk.channel.lm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Lm as the host calls it, once the application has started the fusion SDK. */
@RunWith(RobolectricTestRunner.class)
public class LmTest {
    /**
     * The application's ApplicationInfo is changed in place by the tests, so sourceDir is the
     * switch between installed APKs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** An APK with no entries whose signing block carries the channel JSON under Walle's ID. */
    private void installApk(String channelJson) throws Exception {
        byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
        // Size of the block after its leading size field: 8-byte pair length, 4-byte ID, the
        // value, 8-byte trailing size and 16-byte magic; for a 2-byte value "{}" that is
        // 8+4+2+8+16 = 38.
        long blockSize = 8 + 4 + value.length + 8 + 16;
        // 8 for the leading size field and 22 for the end-of-central-directory record, so a 2-byte
        // value gives 8+38+22 = 68 bytes.
        ByteBuffer apk = ByteBuffer.allocate((int) (8 + blockSize + 22)).order(ByteOrder.LITTLE_ENDIAN);
        // The pair length counts the 4-byte ID plus the value, which is the length the reader
        // checks against its minimum of 4.
        apk.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // With no entries, the central directory starts right after the magic, where the reader
        // expects the block to end; for the 2-byte example this is 46.
        int centralDirectory = apk.position();
        // The 22-byte record: signature, 8 zero bytes of disk numbers and entry counts, a zero
        // directory size, the directory offset at byte 16 (where the reader takes it), and a zero
        // comment length.
        apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk.array());
        context.getApplicationInfo().sourceDir = file.getPath();
    }

    @Test
    public void notifyUrlIsTheSdkBaseUrl() {
        assertEquals("http://127.0.0.1:8080/daqian_notify.php", new Lm().getNotifyUrl());
    }

    @Test
    public void channelInfoComesFromTheApkBlockAndIsCachedThere() throws Exception {
        installApk("{\"channel\":\"ch\",\"user_name\":\"u1\"}");
        // The "channel" key is left out of the expected map, so only user_name remains.
        assertEquals(Map.of("user_name", "u1"), new Lm().getPakeageChannelInfo());

        installApk("{\"channel\":\"ch\",\"tf_planid\":\"p2\",\"package_id\":\"9\"}");
        assertEquals(Map.of("tf_planid", "p2", "package_id", "9"), new Lm().getPakeageChannelInfo());

        // The path cannot be opened, so this call can only give what was kept from the two earlier
        // reads.
        context.getApplicationInfo().sourceDir = "/nonexistent.apk";
        Map<String, String> cached = new Lm().getPakeageChannelInfo();
        // Seven keys are expected, combining user_name from the first APK with tf_planid from the
        // second, and an empty string for password, which neither APK sent.
        assertEquals(7, cached.size());
        assertEquals("p2", cached.get("tf_planid"));
        assertEquals("u1", cached.get("user_name"));
        assertEquals("", cached.get("password"));
    }

    @Test
    public void noCacheAndNoApkBlockGiveAnEmptyMap() {
        // In a fresh test nothing has been kept yet, so an unreadable APK is expected to give an
        // empty map.
        context.getApplicationInfo().sourceDir = "/nonexistent.apk";
        assertTrue(new Lm().getPakeageChannelInfo().isEmpty());
    }
}
