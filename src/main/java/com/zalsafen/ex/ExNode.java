/*
 * SDK stages an error can be reported against: init, login, logout, pay and exit.
 */
package com.zalsafen.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
