package com.by.butter.camera.event;

public class OpenDrawerEvent { // open side drawer
}
