package com.dravovel.scyt.service;

public class UpdateService {
}
