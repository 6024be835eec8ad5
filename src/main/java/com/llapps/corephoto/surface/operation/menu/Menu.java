/*
 * An Operation with no shader snippet, used as a menu entry that returns the command code given at
 * construction.
 */
package com.llapps.corephoto.surface.operation.menu;

import com.llapps.corephoto.surface.operation.Operation;

public class Menu extends Operation implements IMenu {

    private int cmd;

    public Menu(String name, String thumbPath, int cmd) {
        super(name, thumbPath, null);
        this.cmd = cmd;
    }

    @Override public int getCmd() {
        return cmd;
    }
}
