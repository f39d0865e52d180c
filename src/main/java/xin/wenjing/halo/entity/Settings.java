/*
 * Plugin settings are held as Lombok @Data classes nested in Settings, which has no fields of its
 * own. Four classes carry a GROUP string constant: BaseConfig, Announcement, MemosConfig and
 * SiteLog. IpConfig and Email are reached only through BaseConfig fields, and Moment and
 * MemosReqMsg only through MemosConfig fields. Until something assigns them, boolean fields
 * default to false and object fields stay null.
 */
package xin.wenjing.halo.entity;

import java.time.LocalDate;
import lombok.Data;

/**
 * 相关设置项实体类
 */
public class Settings {


    /**
     * 基本配置
     */
    @Data
    public static class BaseConfig {
        public static final String GROUP = "baseConfig";

        /**
         * 是否启用导航栏菜单
         */
        private boolean enableHeaderMenu;

        /**
         * 博客名称
         */
        private String blogName;

        /**
         * 博客标题
         */
        private String title;

        /**
         * 自定义子标题(博客Slogan)
         */
        private String childTitle;

        /**
         * 超链接
         * 导航栏跳转的url超链接地址
         */
        private String backUrl;

        /**
         * 博客logo
         */
        private String logo;

        /**
         * 默认头像
         */
        private String defaultAvatar;

        /**
         * 是否启用自选视频
         */
        private boolean enableSelectVideo;

        /**
         * 自选视频名字
         */
        private String videoName;

        /**
         * 首页主要背景图
         */
        private String mainBgImg;

        /**
         * 是否启用美化
         */
        private boolean enableMeihua;

        /**
         * 文章页的版权声明（免责声明）
         */
        private String disclaimers;

        /**
         * IP归属查询配置
         */
        private IpConfig ipConfig;

        /**
         * 邮箱配置
         */
        private Email email;
    }

    /**
     * Holds no GROUP constant and is used only as BaseConfig.ipConfig. Since enableIp defaults to
     * false, IP lookup stays off unless it is explicitly set to true.
     */
    @Data
    public static class IpConfig {
        /**
         * 查询 IP 归属 地所需 Token
         */
        private String ipToken;

        /**
         * 是否启用 IP 归属地查询
         */
        private boolean enableIp;
    }

    /**
     * 邮件配置
     */
    @Data
    public static class Email {

        /**
         * 是否发送邮件
         */
        private boolean sendEmail;
        /**
         * 管理员邮箱
         */
        private String adminEmail;
    }

    /**
     * 博客公告配置
     */
    @Data
    public static class Announcement {

        /**
         * expireHourNum and showTime are Strings rather than numbers, so any reader must parse
         * them and handle null or non-numeric text. closeDate is a LocalDate, so it carries a day
         * without a time or zone.
         */
        public static final String GROUP = "announcementConfig";

        /**
         * 启用博客公告
         */
        private boolean enableAnnouncement;

        /**
         * 公告标题
         */
        private String announceTitle;

        /**
         * 公告内容
         */
        private String announceContent;

        /**
         * 公告使用范围
         */
        private boolean announceScope;

        /**
         * 显示几小时
         */
        private String expireHourNum;

        /**
         * 显示时长
         */
        private String showTime;

        /**
         * 关闭日期
         */
        private LocalDate closeDate;
    }

    /**
     * memos配置
     */
    @Data
    public static class MemosConfig {

        /**
         * limitMemos in MemosReqMsg is also a String count. Both nested objects, moments and
         * memosReqMsg, stay null until assigned.
         */
        public static final String GROUP = "memosConfig";

        /**
         * 顶部图片
         */
        private String topBanner;

        /**
         * 小标题
         */
        private String smallTitle;

        /**
         * 大标题
         */
        private String bigTitle;

        /**
         * 介绍
         */
        private String bannerDesc;

        /**
         * button 名字
         */
        private String buttonName;

        /**
         * button 链接
         */
        private String buttonLink;

        /**
         * 圈圈
         */
        private Moment moments;

        /**
         * memos配置信息
         */
        private MemosReqMsg memosReqMsg;

    }

    /**
     * 设置 memos
     */
    @Data
    public static class MemosReqMsg {

        /**
         * 是否启用memos
         */
        private boolean syncMemos;

        /**
         * memos 域名
         */
        private String memosDomain;


        /**
         * 令牌
         */
        private String memosToken;

        /**
         * 条数
         */
        private String limitMemos;

        /**
         * memos 头像
         */
        private String memosAvatar;
    }

    /**
     * 瞬间同步配置
     */
    @Data
    public static class Moment {

        /**
         * Because this field is a primitive boolean, Lombok generates isSyncMoment() rather than
         * getSyncMoment().
         */
        private boolean syncMoment;

        /**
         * Read only alongside syncMoment. It is null when never assigned.
         */
        private String momentViewToken;

    }

    /**
     * 面板样式配置
     */
    @Data
    public static class SiteLog {

        /**
         * The key here is all lower case, unlike the camel-case keys of the other three groups.
         */
        public static final String GROUP = "sitelog";

        /**
         * 是否启用自定义表格背景
         */
        private boolean bgModelCustom;

        /**
         * 是否启用波浪特效
         */
        private boolean enableBolang;

        /**
         * 表格背景图
         */
        private String customBgImage;
    }

}
