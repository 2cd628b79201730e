/*
 * Compiles GLSL shaders and links them into programs through GLES20. Each failure logs the GL info
 * log with Timber and throws RuntimeException, so callers never receive a 0 handle.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.opengl.GLES20;

import timber.log.Timber;

public class ShaderHelper {

    private static final String TAG = "ShaderHelper";

    public static int compileShader(int shaderType, String shaderSource) {

        // A 0 handle means creation failed; it skips compiling and reaches the exception below.
        int shaderHandle = GLES20.glCreateShader(shaderType);

        if (shaderHandle != 0) {
            GLES20.glShaderSource(shaderHandle, shaderSource);
            GLES20.glCompileShader(shaderHandle);

            final int[] compiledStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compiledStatus, 0);

            if (compiledStatus[0] == 0) {
                Timber.e("Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
            // Hints that the driver may free compiler resources; later compiles still work.
            GLES20.glReleaseShaderCompiler();
        }

        if (shaderHandle == 0) {
            throw new RuntimeException("Error creating shader.");
        }

        return shaderHandle;
    }

    public static int createAndLinkProgram(int vertexShaderHandle, int fragmentShaderHandle, String[]
            attributes) {

        int programHandle = GLES20.glCreateProgram();

        if (programHandle != 0) {

            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);

            // Names are bound to indices by array position, so {"a_Position", "a_TexCoord"} maps
            // to 0 and 1; bindings only take effect at link time, so they must come first, and
            // null skips binding.
            if (attributes != null) {
                final int size = attributes.length;
                for (int i = 0; i < size; i++) {
                    GLES20.glBindAttribLocation(programHandle, i, attributes[i]);
                }
            }

            GLES20.glLinkProgram(programHandle);

            // Get the link status.
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

            // If the link failed, delete the program.
            if (linkStatus[0] == 0) {
                Timber.e("Error compiling program: " + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }

        if (programHandle == 0) {
            throw new RuntimeException("Error creating program.");
        }

        return programHandle;
    }
}
