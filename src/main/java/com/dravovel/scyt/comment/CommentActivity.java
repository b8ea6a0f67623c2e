package com.dravovel.scyt.comment;

public class CommentActivity {
}
