package cn.draritro.commonsdk;

import java.util.TimerTask;

class TimeoutTask extends TimerTask
{
  final ChargeTask owner;

  TimeoutTask(ChargeTask owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // no charge response within the delay: report a timeout
    if (!this.owner.sdk.chargeResponded) {
      this.owner.sdk.handler.sendEmptyMessage(-1);
    }
  }
}
