/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package com.dravovel.scyt.playpage;

public class CommentUtil {
}
