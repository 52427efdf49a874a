package com.tencent.webnet;

/**
 * Stand-in for the WebNet SDK's billing-point answer (not the SDK): only the fields the game reads.
 */
public class PreSMSReturn
{
  public String m_contents = "";
  public boolean m_bSuccess;
}
