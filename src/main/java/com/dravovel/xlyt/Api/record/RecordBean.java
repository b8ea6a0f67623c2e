package com.dravovel.xlyt.Api.record;

public class RecordBean {
}
