// Stand-in for the Getui push SDK (com.igexin, not served by any registry): no push server is
// reachable here, so no client id is assigned and no message arrives; a notification
// message (the app reads none of its fields).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
