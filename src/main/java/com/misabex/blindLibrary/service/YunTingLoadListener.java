package com.misabex.blindLibrary.service;

/**
 * Told when a page of a YunTing album has been fetched (loadSuccess, also for an empty page) or
 * the request failed.
 */
public interface YunTingLoadListener {

    void loadSuccess();

    void loadFailure();
}
