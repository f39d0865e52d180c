/*
 * Stand-in for Halo, the host that loads this plugin (no registry serves Halo): it starts the
 * plugin as Halo would, checks and reads the records or ConfigMap named on the command line, and
 * stops the plugin. Test code only; it never ships in the plugin jar.
 */
package halo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.openapi4j.schema.validator.ValidationData;
import org.openapi4j.schema.validator.v3.SchemaValidator;
import run.halo.app.extension.Extension;
import run.halo.app.extension.GroupVersionKind;
import run.halo.app.extension.Scheme;
import run.halo.app.extension.SchemeManager;
import run.halo.app.extension.index.IndexSpecs;
import run.halo.app.infra.utils.JsonUtils;
import run.halo.app.plugin.BasePlugin;
import run.halo.app.plugin.PluginContext;
import xin.wenjing.halo.entity.Settings;

public class HaloHost implements SchemeManager {

    private final List<Scheme> schemes = new ArrayList<>();

    public final PluginContext context;

    public final BasePlugin plugin;

    public HaloHost() throws Exception {
        JsonNode descriptor = new YAMLMapper().readTree(resource("plugin.yaml"));
        context = PluginContext.builder()
            .name(descriptor.at("/metadata/name").asText())
            .configMapName(descriptor.at("/spec/configMapName").asText(null))
            .build();
        String entry = resource("META-INF/plugin-components.idx").trim();
        plugin = (BasePlugin) Class.forName(entry)
            .getConstructor(PluginContext.class, SchemeManager.class)
            .newInstance(context, this);
    }

    public static String resource(String name) throws IOException {
        try (var in = HaloHost.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void register(Scheme scheme) {
        schemes.add(scheme);
    }

    @Override
    public void register(Scheme scheme, Consumer<IndexSpecs> specsConsumer) {
        // The index specs consumer is ignored in this stub, so no indexes are declared for the
        // kind, unlike Halo, which passes it the index specs to build for that scheme.
        register(scheme);
    }

    @Override
    public void unregister(Scheme scheme) {
        schemes.remove(scheme);
    }

    @Override
    public List<Scheme> schemes() {
        return schemes;
    }

    /** Checks a record against its registered kind's schema and reads it into that kind. */
    public Extension read(String json) throws Exception {
        JsonNode node = JsonUtils.mapper().readTree(json);
        var gvk = GroupVersionKind.fromAPIVersionAndKind(node.path("apiVersion").asText(),
            node.path("kind").asText());
        Scheme scheme = fetch(gvk)
            .orElseThrow(() -> new IllegalArgumentException("kind not registered: " + gvk));
        var data = new ValidationData<Void>();
        new SchemaValidator(null, scheme.openApiSchema()).validate(node, data);
        if (!data.isValid()) {
            throw new IllegalArgumentException(data.results().toString());
        }
        return JsonUtils.jsonToObject(json, scheme.type());
    }

    /** Reads each settings group saved in this plugin's ConfigMap into its class, or null. */
    public Map<String, Object> readSettings(String json) throws Exception {
        JsonNode configMap = JsonUtils.mapper().readTree(json);
        String name = configMap.at("/metadata/name").asText();
        if (!name.equals(context.getConfigMapName())) {
            throw new IllegalArgumentException("ConfigMap " + name + " is not this plugin's");
        }
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Class<?> type : Settings.class.getDeclaredClasses()) {
            try {
                String group = (String) type.getField("GROUP").get(null);
                JsonNode saved = configMap.path("data").get(group);
                groups.put(group, saved == null ? null : JsonUtils.jsonToObject(saved.asText(), type));
            } catch (NoSuchFieldException nestedInAGroup) {
            }
        }
        return groups;
    }

    public static void main(String[] args) throws Exception {
        HaloHost host = new HaloHost();
        host.plugin.start();
        for (Scheme scheme : host.schemes()) {
            System.out.println("registered " + scheme.groupVersionKind() + " plural " + scheme.plural());
        }
        for (String file : args) {
            String json = Files.readString(Path.of(file));
            try {
                if ("ConfigMap".equals(JsonUtils.mapper().readTree(json).path("kind").asText())) {
                    host.readSettings(json).forEach((group, value) ->
                        System.out.println(group + ": " + (value == null ? "not set" : value)));
                } else {
                    System.out.println(JsonUtils.objectToJson(host.read(json)));
                }
            } catch (IllegalArgumentException e) {
                System.out.println("rejected " + file + ": " + e.getMessage());
            }
        }
        host.plugin.stop();
        System.out.println(host.schemes().size() + " kinds left after stop");
    }
}
