package com.dravovel.xlyt.Api.upload;

public class MediaUploadBean {
}
