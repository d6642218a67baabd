package com.ralsania.mode.module;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 循环执行{@link #doRunning()},直到被取消或被中断
 */
public abstract class XRunnable implements Runnable
{
  /**
   * Starts true and is set to false when run begins, so isCancel() reports true before start and
   * after a stop.
   */
  AtomicBoolean isCancel = new AtomicBoolean(true);

  private static final int DEFAULT_RANGE_FOR_SLEEP = 1000;

  @Override
  public void run() {
    // Resets the flag on entry, so a cancel() made before run() starts has no effect.
    isCancel.compareAndSet(true, false);
    try
    {
      while (!isCancel())
      {
        doRunning();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public void cancel()
  {
    isCancel.compareAndSet(false, true);
  }

  public boolean isCancel()
  {
    return isCancel.get();
  }

  protected abstract void doRunning() throws InterruptedException;

}
