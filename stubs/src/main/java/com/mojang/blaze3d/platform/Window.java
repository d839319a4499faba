// Stand-in of Minecraft 1.19.4: opens a hidden 854x480 GLFW window with a GL context, as the game does (GUI scale 1).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public final class Window {
    private final long window;
    private final int width = 854;
    private final int height = 480;
    /**
     * Size and GUI scale are fixed in this stub; in the game they follow resizes and the options.
     */
    private final double guiScale = 1.0;

    public Window() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("Unable to initialise GLFW (is there a display? run under xvfb-run)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(width, height, "Minecraft 1.19.4", 0L, 0L);
        if (window == 0L) throw new IllegalStateException("Unable to create the GLFW window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    public long m_85439_() {
        return window;
    }

    public int m_85442_() {
        return height;
    }

    public double m_85449_() {
        return guiScale;
    }

    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }
}
