package javax.microedition.khronos.egl;

/**
 * Test-only replacement with just the members AndroidGraphics.checkGL20 uses: the real interface's
 * constants build native EGL objects when it loads.
 */
public interface EGL10 extends EGL
{
	Object EGL_DEFAULT_DISPLAY = null;

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

	boolean eglTerminate(EGLDisplay display);
}
