package com.torlavio.sdk;

import java.util.HashMap;

/**
 * String values by key, such as a custom event's values.
 */
public class SDKParams extends HashMap<String, String> {
}
