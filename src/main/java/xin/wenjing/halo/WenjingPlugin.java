/*
 * Lets the host create and read the two message kinds only while the plugin runs; start and stop
 * both work through the scheme manager that the constructor keeps.
 */
package xin.wenjing.halo;

import org.springframework.stereotype.Component;
import run.halo.app.extension.SchemeManager;
import run.halo.app.plugin.BasePlugin;
import run.halo.app.plugin.PluginContext;
import xin.wenjing.halo.customModel.LeaveMessage;
import xin.wenjing.halo.customModel.ReplyMessage;

/**
 * 插件入口：启动时注册留言与回复两种自定义模型，停止时移除
 */
@Component
public class WenjingPlugin extends BasePlugin {

    private final SchemeManager schemeManager;

    public WenjingPlugin(PluginContext pluginContext, SchemeManager schemeManager) {
        super(pluginContext);
        this.schemeManager = schemeManager;
    }

    @Override
    public void start() {
        schemeManager.register(LeaveMessage.class);
        schemeManager.register(ReplyMessage.class);
    }

    @Override
    public void stop() {
        // Unregister takes the registered Scheme object rather than the class, so each kind is
        // looked up with get first.
        schemeManager.unregister(schemeManager.get(LeaveMessage.class));
        schemeManager.unregister(schemeManager.get(ReplyMessage.class));
    }
}
