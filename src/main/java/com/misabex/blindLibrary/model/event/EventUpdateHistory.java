/*
 * An empty marker object whose class alone is the message it carries.
 */
package com.misabex.blindLibrary.model.event;

public class EventUpdateHistory {
  public EventUpdateHistory() {
    }
}
