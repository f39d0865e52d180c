/*
 * Drives the plugin through HaloHost. Each test starts a fresh plugin, which registers both kinds.
 * It then passes JSON records to the host's read, which checks each record against the registered
 * schema before building the object. The tests cover registration order and plurals, removal on
 * stop, default flags and required names.
 */
package xin.wenjing.halo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import halo.HaloHost;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import xin.wenjing.halo.customModel.LeaveMessage;
import xin.wenjing.halo.customModel.ReplyMessage;

class WenjingPluginTest {

    private HaloHost host;

    @BeforeEach
    void startPlugin() throws Exception {
        host = new HaloHost();
        host.plugin.start();
    }

    private Object read(String kind, String spec) throws Exception {
        // Wraps the spec fields in a full record of the plugin's API group; the kind picks which
        // registered scheme validates and reads it.
        return host.read("{\"apiVersion\":\"halo.wenjing.xin/v1alpha1\",\"kind\":\"" + kind
            + "\",\"metadata\":{\"name\":\"m1\"},\"spec\":{" + spec + "}}");
    }

    private void assertRefused(String missing, String kind, String spec) {
        var refused = assertThrows(IllegalArgumentException.class, () -> read(kind, spec));
        // A failed schema check becomes an IllegalArgumentException that lists the results, so the
        // missing field's name must appear there.
        assertTrue(refused.getMessage().contains(missing), refused.getMessage());
    }

    @Test
    void startRegistersBothKindsAndStopRemovesThem() {
        // Schemes stay in registration order, so LeaveMessage comes first, as in start.
        assertEquals(List.of("halo.wenjing.xin/v1alpha1/LeaveMessage leaveInfos",
                "halo.wenjing.xin/v1alpha1/ReplyMessage replyInfos"),
            host.schemes().stream().map(s -> s.groupVersionKind() + " " + s.plural()).toList());
        host.plugin.stop();
        assertEquals(List.of(), host.schemes());
    }

    @Test
    void leaveMessageGetsDefaultFlagsAndNeedsNickName() throws Exception {
        var spec = ((LeaveMessage) read("LeaveMessage",
            "\"lmId\":\"m1\",\"nickName\":\"Ann\",\"emailAddress\":\"ann@example.com\"")).getSpec();
        // Flags left out of the record take their class defaults, while isDelete and isAudit have
        // none and stay null.
        assertEquals(Arrays.asList(false, true, false, null, null), Arrays.asList(spec.getReplied(),
            spec.getIsForAdminShow(), spec.getIsOnlyAdminReply(), spec.getIsDelete(), spec.getIsAudit()));
        assertRefused("nickName", "LeaveMessage", "\"lmId\":\"m1\",\"emailAddress\":\"ann@example.com\"");
    }

    @Test
    void replyIsReadWithItsTimeAndNeedsReplyName() throws Exception {
        var spec = ((ReplyMessage) read("ReplyMessage", "\"leaveMessageId\":\"m1\",\"replyName\":\"Bob\","
            + "\"replyEmail\":\"bob@example.com\",\"replyTime\":\"2024-05-02T09:00:00Z\"")).getSpec();
        // The Z-suffixed ISO text must come back as exactly that instant.
        assertEquals(Instant.parse("2024-05-02T09:00:00Z"), spec.getReplyTime().toInstant());
        assertRefused("replyName", "ReplyMessage", "\"leaveMessageId\":\"m1\",\"replyEmail\":\"bob@example.com\"");
    }
}
