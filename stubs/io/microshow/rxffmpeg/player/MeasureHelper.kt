/*
 * Replaces RxFFmpeg's MeasureHelper (io.microshow.rxffmpeg.player), which the registry doesn't
 * serve. Own code written from the one call site (VideoToAudioFragment, FitModel.FM_WH_16X9); the
 * sizing work itself is done by RxFFmpegPlayerView.onMeasure.
 */
package io.microshow.rxffmpeg.player

class MeasureHelper private constructor() {
    /**
     * How RxFFmpegPlayerView sizes itself. FM_DEFAULT: as laid out (height follows the video's
     * aspect if the layout leaves it open); FM_WH_16X9: height = width * 9 / 16. In both, the
     * video keeps its aspect ratio, centred inside the view.
     */
    enum class FitModel { FM_DEFAULT, FM_WH_16X9 }
}
