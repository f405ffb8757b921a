/*
 * Runs a Groovy-style build script whose only statement is a plugins call, taking a closure whose
 * body declares plugin ids. Calls go through Groovy call sites, built from a name table whose
 * indexes must match those used in run(). The call-site array is built lazily, instrumented, then
 * held through a static soft reference. The static metaclass info is cached too.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.internal.project.ProjectScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class BuildScript extends ProjectScript implements ScriptOrigin {
    private static final String __originalClassName = "_BuildScript_";
    private static final String __signature = "ae3fc1fee8a6e93e435ac81526950825";

    private static ClassInfo staticClassInfo;
    public static transient boolean __$stMC;

    public BuildScript() {
        getCallSiteArray();
    }

    @Override
    public Object run() {
        // Index 0 is "plugins" from fillCallSiteNames, so indexes here must match that table.
        CallSite[] cs = getCallSiteArray();
        // plugins(lineNumber, closure)
        try {
            // The closure gets this script as both its owner and its this-object, so unresolved
            // calls inside it fall back to the script.
            return cs[0].callCurrent(this, 1, new BuildScriptRunClosure1(this, this));
        } catch (Throwable t) {
            // run() declares no checked exceptions, so any Throwable from the dynamic call is
            // rethrown unchecked.
            throw UncheckedException.throwAsUncheckedException(t);
        }
    }

    public String getOriginalClassName() {
        return __originalClassName;
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses skip the static cache, because staticClassInfo describes BuildScript itself.
        if (getClass() != BuildScript.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }

        ClassInfo localClassInfo = staticClassInfo;
        if (localClassInfo == null) {
            staticClassInfo = localClassInfo = ClassInfo.getClassInfo(this.getClass());
        }

        return localClassInfo.getMetaClass();
    }

    public String getContentHash() {
        return __signature;
    }

    private static SoftReference<CallSiteArray> callSiteArrayRef;

    private static void fillCallSiteNames(String[] names) {
        names[0] = "plugins";
    }

    private static CallSiteArray createCallSiteArray() {
        String[] names = new String[1];
        fillCallSiteNames(names);
        return new CallSiteArray(BuildScript.class, names);
    }

    private static CallSite[] getCallSiteArray() {
        CallSiteArray callSiteArray;
        // The array is rebuilt when it was never built or the soft reference was cleared.
        // Rebuilding uses the same name table, so indexes stay stable.
        if (callSiteArrayRef == null || (callSiteArray = callSiteArrayRef.get()) == null) {
            callSiteArray = instrumentedCallSiteArray();
            callSiteArrayRef = new SoftReference<>(callSiteArray);
        }

        return callSiteArray.array;
    }

    private static CallSiteArray instrumentedCallSiteArray() {
        CallSiteArray callSiteArray = createCallSiteArray();
        // Instrumentation runs before the array is cached, so every cached array has already
        // passed through it.
        Instrumented.groovyCallSites(callSiteArray);
        return callSiteArray;
    }
}
