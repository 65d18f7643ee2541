/*
 * Stand-in for the Getui push SDK (com.igexin), which can't be had here: the receipt of a command.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
