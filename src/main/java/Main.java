/*
 * Builds a Gradle test project in a directory, gives its build script source to a BuildScript,
 * then initialises and runs that script; main takes the directory from its first argument and
 * prints each recorded plugin request with its line, then the origin identifiers of the script and
 * a closure.
 */
import java.io.File;

import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.gradle.testfixtures.ProjectBuilder;

/** Does Gradle's part for the compiled build script: builds a project, then inits and runs the script on it. */
public class Main {
    public static BuildScript runOn(File projectDir) {
        ProjectInternal project = (ProjectInternal) ProjectBuilder.builder().withProjectDir(projectDir).build();
        BuildScript script = new BuildScript();
        script.setScriptSource(project.getBuildScriptSource());
        script.init(project, project.getServices());
        script.run();
        return script;
    }

    public static void main(String[] args) {
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any project is
        // built.
        BuildScript script = runOn(new File(args[0]));
        for (PluginRequestInternal request : script.getPluginRequests()) {
            System.out.println("line " + request.getLineNumber() + ": " + request.getDisplayName());
        }
        System.out.println(ScriptOriginUtil.getOriginClassIdentifier(script));
        System.out.println(ScriptOriginUtil.getOriginClassIdentifier(new BuildScriptRunClosure1(script, script)));
    }
}
