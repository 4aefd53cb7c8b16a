// Stand-in for the autoimageslider library's page transform names; the stand-in SliderView swaps
// pages without a transform.
package com.smarteist.autoimageslider

enum class SliderAnimations { SIMPLETRANSFORMATION }
