package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for libGDX's model batch, which needs a real GL context for its shaders and texture
 * units. Nothing is drawn. Being compiled from source, it comes before the gdx jar's class.
 */
public class ModelBatch implements Disposable {
	public void begin(Camera camera) {
	}

	public void render(RenderableProvider instance, Environment environment) {
	}

	public void end() {
	}

	@Override
	public void dispose() {
	}
}
