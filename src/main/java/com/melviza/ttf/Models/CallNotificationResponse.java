package com.melviza.ttf.Models;

/**
 * Response envelope: the server's code and message.
 */
public class CallNotificationResponse extends CommonModel {
}
