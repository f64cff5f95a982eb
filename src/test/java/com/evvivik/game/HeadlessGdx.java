package com.evvivik.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Runs the game's code headless: files, preferences and audio from libGDX's headless backend, a
 * mocked GL, a 480x750 screen (so touches need no scaling) and a mocked Input for touches.
 */
public final class HeadlessGdx {
    private static HeadlessApplication app;
    public static GL20 gl;
    public static Input input;

    private HeadlessGdx() {
    }

    public static void start() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // Under the home folder, apart from the desktop player's ~/.prefs/my-preferences.
            config.preferencesDirectory = ".prefs/tests/";
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
        gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // A texture holds a handle until it is released.
        when(gl.glGenTexture()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(750);
        Gdx.graphics = graphics;
        input = mock(Input.class);
        Gdx.input = input;
        Gdx.app.getPreferences("my-preferences").clear();
        Gdx.app.getPreferences("my-preferences").flush();
    }

    /**
     * A touch at (x, y) of the 480x750 y-up world, held and just begun.
     */
    public static void touch(float x, float y) {
        when(input.justTouched()).thenReturn(true);
        when(input.isTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        when(input.getY()).thenReturn((int) (750 - y));
    }

    public static void release() {
        when(input.justTouched()).thenReturn(false);
        when(input.isTouched()).thenReturn(false);
    }

    /**
     * What a state keeps in one of its private fields.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /**
     * The file name of the texture a state keeps in the given field.
     */
    public static String textureName(Object owner, String name) throws Exception {
        Texture texture = field(owner, name);
        return ((FileTextureData) texture.getTextureData()).getFileHandle().name();
    }
}
