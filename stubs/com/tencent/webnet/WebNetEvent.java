package com.tencent.webnet;

/**
 * Stand-in for the WebNet SDK's callback interface (not the SDK): only the members the game calls.
 */
public interface WebNetEvent
{
  /** Result of an SMS billing request; code 1040 means paid. */
  boolean SendSMSCB(int bIsSuc, String szMsgID);

  boolean SyncMicBlogCB(int bIsSuc, String szMsgID);
}
