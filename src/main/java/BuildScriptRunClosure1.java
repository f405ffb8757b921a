import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public final class BuildScriptRunClosure1 extends Closure implements GeneratedClosure, ScriptOrigin {
    private static final String __originalClassName = "_BuildScript_$_run_closure1";
    private static final String __signature = "9ca11e05967450e3f334f36ce78380c8";

    private static ClassInfo staticClassInfo;
    public static transient boolean __$stMC;

    public BuildScriptRunClosure1(Object outerInstance, Object thisObject) {
        super(outerInstance, thisObject);
        getCallSiteArray();
    }

    public Object doCall(Object it) throws Throwable {
        CallSite[] cs = getCallSiteArray();
        // id(pluginId, lineNumber)
        cs[0].callCurrent(this, "application", 2);
        cs[1].callCurrent(this, "java", 3);
        cs[2].callCurrent(this, "java-library", 4);
        return cs[3].call(cs[4].callCurrent(this, "com.github.johnrengelman.shadow", 5), "7.1.2");
    }

    @Generated
    public Object doCall() throws Throwable {
        getCallSiteArray();
        return doCall(null);
    }

    public String getOriginalClassName() {
        return __originalClassName;
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != BuildScriptRunClosure1.class) {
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
        names[0] = "id";
        names[1] = "id";
        names[2] = "id";
        names[3] = "version";
        names[4] = "id";
    }

    private static CallSiteArray createCallSiteArray() {
        String[] names = new String[5];
        fillCallSiteNames(names);
        return new CallSiteArray(BuildScriptRunClosure1.class, names);
    }

    private static CallSite[] getCallSiteArray() {
        CallSiteArray callSiteArray;
        if (callSiteArrayRef == null || (callSiteArray = callSiteArrayRef.get()) == null) {
            callSiteArray = instrumentedCallSiteArray();
            callSiteArrayRef = new SoftReference<>(callSiteArray);
        }

        return callSiteArray.array;
    }

    private static CallSiteArray instrumentedCallSiteArray() {
        CallSiteArray callSiteArray = createCallSiteArray();
        Instrumented.groovyCallSites(callSiteArray);
        return callSiteArray;
    }
}
