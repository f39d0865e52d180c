/*
 * Defines the stored record for a leave message as a Halo custom extension: @GVK gives it a kind,
 * group, version and plural name, AbstractExtension supplies the inherited metadata, and all
 * message data lives in a nested spec object. Lombok generates the accessors, equality and
 * toString.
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
 * Because callSuper is true, two messages with equal specs but different inherited metadata are
 * not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@GVK(kind = "LeaveMessage", group = "halo.wenjing.xin", version = "v1alpha1",
    plural = "leaveInfos", singular = "leaveInfo")
public class LeaveMessage extends AbstractExtension {

    private LeaveMessageSpec spec;

    @Data
    public static class LeaveMessageSpec {

        @Schema(requiredMode = REQUIRED, description = "留言ID")
        private String lmId;

        @Schema(requiredMode = REQUIRED, description = "用户昵称")
        private String nickName;

        @Schema(requiredMode = REQUIRED, description = "邮箱地址")
        private String emailAddress;

        @Schema(description = "站点地址")
        private String website;

        @Schema(description = "ip地址")
        private String ipAddress;

        @Schema(description = "留言内容的原生文本")
        private String rawContent;

        @Schema(description = "留言内容的HTML 内容")
        private String htmlContent;

        @Schema(description = "留言类别")
        private String contentCategory;

        @Schema(description = "留言时间")
        private Timestamp createTime;

        /**
         * These wrapper flags start as false, true and false through their initializers, while
         * isDelete and isAudit below stay null until set.
         */
        @Schema(description = "是否回复")
        private Boolean replied = false;

        /**
         * Primitive int, so it reads 0 rather than null when unset.
         */
        @Schema(description = "回复数量")
        private int replyNumber;

        @Schema(description = "是否仅对管理员可见")
        private Boolean isForAdminShow = true;

        @Schema(description = "是否仅让管理员回复")
        private Boolean isOnlyAdminReply = false;

        @Schema(description = "是否被删除")
        private Boolean isDelete;

        @Schema(description = "是否被审核")
        private Boolean isAudit;
    }
}
