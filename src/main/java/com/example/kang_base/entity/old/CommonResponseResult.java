package com.example.kang_base.entity.old;

import java.io.Serializable;

/**
 * Base of the app's response beans; they travel in intents as Serializable.
 */
public class CommonResponseResult implements Serializable {
}
