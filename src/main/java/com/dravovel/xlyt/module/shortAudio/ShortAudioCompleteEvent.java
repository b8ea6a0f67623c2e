/*
 * An empty type with no fields or methods, so only its type can carry meaning.
 */
package com.dravovel.xlyt.module.shortAudio;

public class ShortAudioCompleteEvent {

}
