package eu.velromex.client.main.transfer

/*
    When BottomSheetBehavior's state is set to anything but HIDDEN (in onLayoutChild)
    then DependentView is laid just above the BottomSheet.
    However, it does not take into account corner's radius.
    Hence, we have to adjust layout bottom margins to trick like everything is good.
*/
