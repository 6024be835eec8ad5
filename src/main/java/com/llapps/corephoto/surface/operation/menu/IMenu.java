/*
 * A menu entry: an operation that also carries an int command code.
 */
package com.llapps.corephoto.surface.operation.menu;

import com.llapps.corephoto.surface.operation.IOperation;

public interface IMenu extends IOperation {

    public int getCmd();
}
