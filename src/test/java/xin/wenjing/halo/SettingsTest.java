/*
 * Checks that the settings form and the settings classes agree. The test builds the ConfigMap the
 * console would save for every form group and reads it through HaloHost. It then requires each
 * group's object to write back as the same JSON. Any field that a class lacks or names differently
 * drops out of that round trip.
 */
package xin.wenjing.halo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import halo.HaloHost;
import java.util.Map;
import org.junit.jupiter.api.Test;
import run.halo.app.infra.utils.JsonUtils;

class SettingsTest {

    @Test
    void everyFormFieldReachesTheSameFieldOfItsGroupClass() throws Exception {
        HaloHost host = new HaloHost();
        JsonNode setting = new YAMLMapper().readTree(HaloHost.resource("extensions/settings.yaml"));
        JsonNode descriptor = new YAMLMapper().readTree(HaloHost.resource("plugin.yaml"));
        // The plugin descriptor must name this settings file, or its values would not belong to
        // this plugin.
        assertEquals(descriptor.at("/spec/settingName").asText(), setting.at("/metadata/name").asText());

        ObjectNode configMap = JsonUtils.mapper().createObjectNode();
        // readSettings refuses a ConfigMap whose name is not the plugin's configured one.
        configMap.putObject("metadata").put("name", host.context.getConfigMapName());
        ObjectNode data = configMap.putObject("data");
        for (JsonNode form : setting.at("/spec/forms")) {
            // ConfigMap data holds each group as a JSON string, not a nested object.
            data.put(form.path("group").asText(), saved(form.path("formSchema")).toString());
        }
        Map<String, Object> groups = host.readSettings(configMap.toString());
        assertEquals(data.size(), groups.size());
        // Writing nulls keeps class fields that the form never filled, so an extra field in a
        // class also breaks the equality.
        var withNulls = JsonUtils.mapper().copy().setSerializationInclusion(Include.ALWAYS);
        for (var group : groups.entrySet()) {
            assertEquals(JsonUtils.mapper().readTree(data.path(group.getKey()).asText()),
                withNulls.valueToTree(group.getValue()), group.getKey());
        }
    }

    // what the console saves: each text field holds its own name, each checkbox is ticked;
    // read into its class and written back, it must come back the same
    private static ObjectNode saved(JsonNode formSchema) {
        ObjectNode values = JsonUtils.mapper().createObjectNode();
        for (JsonNode field : formSchema) {
            String name = field.path("name").asText();
            switch (field.path("$formkit").asText()) {
                // A nested group recurses on its children and is saved as an object under the
                // group's own name.
                case "group" -> values.set(name, saved(field.path("children")));
                case "checkbox" -> values.put(name, true);
                case "date" -> values.put(name, "2025-01-31");
                default -> values.put(name, name);
            }
        }
        return values;
    }
}
