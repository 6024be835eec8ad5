/*
 * Callback the surfaces make from onSurfaceCreated, on the GL thread.
 */
package com.llapps.corephoto.surface.listener;

public interface GLSVListener {

    public void onSurfaceCreated();
}
