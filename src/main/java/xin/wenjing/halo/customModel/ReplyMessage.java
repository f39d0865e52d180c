/*
 * Defines the stored record for a reply as a Halo custom extension with its own kind and plural
 * name. It keeps its data in a nested spec, inherits metadata from AbstractExtension, and gets
 * accessors, equality and toString from Lombok.
 */
package xin.wenjing.halo.customModel;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import run.halo.app.extension.AbstractExtension;
import run.halo.app.extension.GVK;

/**
 * Equality also compares the inherited metadata, since callSuper is true.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@GVK(kind = "ReplyMessage", group = "halo.wenjing.xin", version = "v1alpha1",
    plural = "replyInfos", singular = "replyInfo")
public class ReplyMessage extends AbstractExtension {

    private ReplyMessageSpec spec;

    @Data
    public static class ReplyMessageSpec {
        @Schema(requiredMode = REQUIRED, description = "留言ID")
        private String leaveMessageId;

        @Schema(requiredMode = REQUIRED, description = "回复人名称")
        private String replyName;

        @Schema(requiredMode = REQUIRED, description = "回复人邮箱")
        private String replyEmail;

        @Schema(description = "回复人站点")
        private String replyWebsite;

        @Schema(description = "ip地址")
        private String replyIpAddress;

        @Schema(description = "留言内容的原生文本")
        private String rawContent;

        @Schema(description = "留言内容的HTML 内容")
        private String htmlContent;

        /**
         * None of these fields has an initializer, so replyTime, isDelete and isAudit read null
         * until set.
         */
        @Schema(description = "回复时间")
        private Timestamp replyTime;

        @Schema(description = "是否被删除")
        private Boolean isDelete;

        @Schema(description = "是否被审核")
        private Boolean isAudit;

    }
}
