// Stand-in for the autoimageslider library's indicator animation names; the stand-in SliderView
// recolours its dots without an animation.
package com.smarteist.autoimageslider.IndicatorView.animation.type

enum class IndicatorAnimationType { THIN_WORM }
