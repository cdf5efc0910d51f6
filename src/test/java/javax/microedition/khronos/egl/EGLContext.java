package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Test-only replacement: Robolectric does not instrument javax.*, and the real class needs native
 * EGL. getEGL() returns a fake EGL11 that reports one config, so AndroidGraphics.checkGL20 passes.
 */
public abstract class EGLContext
{
	public static EGL getEGL()
	{
		return (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(), new Class<?>[] { EGL11.class }, (proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig"))
				((int[]) args[4])[0] = 1;
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		});
	}

	public abstract javax.microedition.khronos.opengles.GL getGL();
}
