package com.llapps.corephoto.surface.listener;

public interface GLSVListener {

    // Called on the GL thread once the surface exists.
    public void onSurfaceCreated();
}
