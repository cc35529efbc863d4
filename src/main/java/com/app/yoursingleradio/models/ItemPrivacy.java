package com.app.yoursingleradio.models;

/**
 * Type of Constant.itemPrivacy; nothing reads a member of it.
 */
public class ItemPrivacy {
}
