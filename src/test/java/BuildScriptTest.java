/*
 * Runs the build script through Main.runOn on an empty temporary directory, then checks the plugin
 * requests it records, in order and with their lines, and the origin identifiers of the script
 * class and its first run closure.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildScriptTest {
    /**
     * JUnit supplies a fresh empty directory for each test, so each runOn call builds its own
     * project.
     */
    @TempDir
    File projectDir;

    @Test
    void runRequestsThePluginsInOrderWithTheirLines() {
        List<String> requests = new ArrayList<>();
        for (PluginRequestInternal request : Main.runOn(projectDir).getPluginRequests()) {
            // A request with no version shows as null here, as the first three expected entries
            // show.
            requests.add(request.getId() + " " + request.getVersion() + " " + request.getLineNumber());
        }
        assertEquals(List.of("application null 2", "java null 3", "java-library null 4",
                "com.github.johnrengelman.shadow 7.1.2 5"), requests);
    }

    @Test
    void eachClassTellsItsOrigin() {
        BuildScript script = Main.runOn(projectDir);
        assertEquals("_BuildScript__ae3fc1fee8a6e93e435ac81526950825",
                ScriptOriginUtil.getOriginClassIdentifier(script));
        assertEquals("_BuildScript_$_run_closure1_9ca11e05967450e3f334f36ce78380c8",
                ScriptOriginUtil.getOriginClassIdentifier(new BuildScriptRunClosure1(script, script)));
    }
}
