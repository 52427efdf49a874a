package com.tencent.webnet;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Plain stand-in for the WebNet SDK and its servers (not the SDK): only the members the game calls.
 * Nothing is sent anywhere. Billing stays unpaid: PreSMSBillingPoint answers not successful and
 * SMSBillingPoint reports a failed result, unless a test sets testBillingResult itself.
 * Scores, achievements and web pages are kept in the lists below so a test can see what was sent.
 */
public class WebNetInterface
{
  /** Result code SMSBillingPoint reports; 1040 (paid) only when a test sets it. Nothing in the game sets it. */
  public static volatile int testBillingResult = 0;

  /** {id, value} of each UpdateScore call. */
  public static final List<int[]> scores = new CopyOnWriteArrayList<int[]>();
  /** Ids of UpdateAchievement calls. */
  public static final List<Integer> achievements = new CopyOnWriteArrayList<Integer>();
  /** Ids of StartWeb calls. */
  public static final List<Integer> webPages = new CopyOnWriteArrayList<Integer>();

  private static WebNetEvent listener;
  /** The activity SetCurActivity gave last; Destroy clears it. */
  public static Activity current;

  public static void Init(Activity activity, WebNetEvent event)
  {
    listener = event;
  }

  public static void StartWeb(Activity activity, int id)
  {
    webPages.add(id);
  }

  public static PreSMSReturn PreSMSBillingPoint(int point)
  {
    return new PreSMSReturn();
  }

  public static void SMSBillingPoint(int point, String msgId)
  {
    if (listener != null) {
      listener.SendSMSCB(testBillingResult, msgId);
    }
  }

  public static void UpdateScore(int id, int value)
  {
    scores.add(new int[] { id, value });
  }

  public static void UpdateAchievement(int id)
  {
    achievements.add(id);
  }

  public static void SetCurActivity(Activity activity)
  {
    current = activity;
  }

  public static void Destroy()
  {
    current = null;
  }
}
